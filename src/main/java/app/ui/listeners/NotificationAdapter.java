/*
 * Turns each notification, once in the constructor, into a three-line row text of title, message
 * and formatted date in RowAdapter's items; the activity is not kept.
 */
package app.ui.listeners;

import androidx.fragment.app.FragmentActivity;

import com.appx.core.model.NotificationModel;

import java.util.List;

import utils.AppUtils;

public class NotificationAdapter extends RowAdapter {

    public NotificationAdapter(FragmentActivity activity, List<NotificationModel> notifications) {
        for (NotificationModel notification : notifications) {
            items.add(notification.getTitle() + "\n" + notification.getMessage() + "\n"
                    + AppUtils.formatDateTime(notification.getDate()));
        }
    }
}
