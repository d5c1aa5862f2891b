/*
 * Immutable value holding a notification id, the Notification and a foreground service type.
 * Equality, hashing and the text form are all built from these three.
 */
package work;

import android.app.Notification;

public final class ForegroundInfo {
    public final int foregroundServiceType;
    public final int notificationId;
    public final Notification notification;

    public ForegroundInfo(int notificationId, Notification notification, int foregroundServiceType) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires exactly the same class, so a subclass instance is never equal to this one.
        if (o == null || ForegroundInfo.class != o.getClass()) {
            return false;
        }
        ForegroundInfo that = (ForegroundInfo) o;
        if (this.notificationId != that.notificationId) {
            return false;
        }
        if (this.foregroundServiceType != that.foregroundServiceType) {
            return false;
        }
        // The two ints are compared first. If they match and this side's notification is null,
        // NullPointerException is thrown here.
        return this.notification.equals(that.notification);
    }

    public final int hashCode() {
        // For example, id 1 and type 2 give (1 * 31 + 2) * 31 = 1023, and the notification's hash
        // is added to that.
        return this.notification.hashCode() + (((this.notificationId * 31) + this.foregroundServiceType) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ForegroundInfo{mNotificationId=");
        sb.append(this.notificationId);
        sb.append(", mForegroundServiceType=");
        sb.append(this.foregroundServiceType);
        sb.append(", mNotification=");
        sb.append(this.notification);
        sb.append('}');
        return sb.toString();
    }
}
