/*
 * Receives the recorded item the user picks, for keeping.
 */
package listener;

import com.appx.core.model.AllRecordModel;

public interface RecordCallback {
    void saveSelectedRecord(AllRecordModel model);
}
