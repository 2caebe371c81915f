/*
 * A static helper that puts a category key into an insertion-ordered map with a fresh, empty exam
 * list, replacing any list already under that key.
 */
package app.ui;

import com.appx.core.model.YoutubeClassExamListModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Exams grouped by category.
 */
public class ExamCategoryMap {

    public static void addCategory(LinkedHashMap<String, ArrayList<YoutubeClassExamListModel>> categories, String category) {
        categories.put(category, new ArrayList<>());
    }
}
