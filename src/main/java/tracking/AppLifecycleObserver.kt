package tracking

/** The observer TaskRunner kind 16 registers on the process lifecycle: the app's foreground observer. */
typealias AppLifecycleObserver = app.diagnostics.ForegroundObserver
