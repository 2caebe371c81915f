package app.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of the store's categories kept under "STORE_LIST_DATA": their names.
 */
public class ListTypeProvider extends TypeToken<List<String>> {

    /**
     * The subclass fixes List<String> for Gson. The fragment is not stored.
     */
    public ListTypeProvider(StudyTabsFragment fragment) {
    }
}
