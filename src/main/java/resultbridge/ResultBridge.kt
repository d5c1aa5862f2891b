package resultbridge

// profileinstaller's DeviceProfileWriter and its diagnostics callback, and the activity contract's synchronous result, under the names ResultCallbackTask gives them.
typealias ResultForwarder = androidx.profileinstaller.DeviceProfileWriter
typealias ResultSink = androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
typealias ResultHolder = androidx.activity.result.contract.ActivityResultContract.SynchronousResult<Any?>
