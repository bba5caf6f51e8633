/*
 * Shows history entries in a vertical list and persists them as a JSON array under the
 * "data_history" preference key. The adapter is assigned from outside; its item list is the source
 * that saveHistory serializes, with an optional new entry merged in. setStar toggles an item's
 * star in that list, refreshes its row and rewrites the whole stored history.
 */
package com.elrirel.ruler.bubble.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrirel.ruler.bubble.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import crash.CrashReporter;

import prefs.PreferencesHelper;

import ui.HistoryAdapter;
import ui.ScaleChangedEvent;

public class HistoryView extends FrameLayout {

    public static final int DEFAULT_STATE = 0;
    public HistoryAdapter adapter;
    public final RecyclerView recyclerView;

    public HistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(LayoutInflater.from(context).inflate(R.layout.l_history, this, false));
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Each entry becomes an object with "key_value" and "key_star"; if building it throws, the
     * error is reported and that entry is left out.
     */
    public static void appendEntry(JSONArray array, ScaleChangedEvent entry) {
        try {
            JSONObject item = new JSONObject();
            item.put("key_value", entry.value);
            item.put("key_star", entry.star);
            array.put(item);
        } catch (Exception ex) {
            CrashReporter.getInstance().recordException(ex);
        }
    }

    /** Stores a new entry; the list shows it the next time the align panel opens. */
    public void add(ScaleChangedEvent entry) {
        saveHistory(entry);
    }

    /** Saves the history; a new entry is placed before the first entry without a star. */
    public final void saveHistory(ScaleChangedEvent unstarredEntry) {
        JSONArray array = new JSONArray();
        // A null adapter or item list leaves only the new entry, if any, to be saved.
        List<ScaleChangedEvent> items = this.adapter != null ? this.adapter.items : null;
        boolean saved = false;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                ScaleChangedEvent entry = items.get(i);
                // Works only while the array holds exactly i objects, so put(i, ...) appends; e.g.
                // starred A, starred B, unstarred C gives A, B, new, C.
                if (!saved && unstarredEntry != null && !entry.star) {
                    try {
                        JSONObject unstarred = new JSONObject();
                        unstarred.put("key_value", unstarredEntry.value);
                        unstarred.put("key_star", unstarredEntry.star);
                        array.put(i, unstarred);
                    } catch (Exception ex) {
                        CrashReporter.getInstance().recordException(ex);
                    }
                    saved = true;
                }
                appendEntry(array, entry);
            }
        }
        // With no unstarred item, or an empty list, the new entry goes to the end.
        if (!saved && unstarredEntry != null) {
            appendEntry(array, unstarredEntry);
        }
        String json = array.toString();
        if (!TextUtils.isEmpty(json)) {
            PreferencesHelper preferencesHelper = PreferencesHelper.getInstance(getContext());
            preferencesHelper.preferences.edit().putString("data_history", json).apply();
        }
    }

    public void setStar(int position) {
        if (adapter != null) {
            // Even when the position is out of range, the history below is still rewritten from
            // the current list.
            if (adapter.items != null && position < adapter.items.size()) {
                // XOR with true flips the flag: false becomes true and true becomes false.
                adapter.items.get(position).star ^= true;
                adapter.notifier.onItemChanged(position);
            }

            this.saveHistory(null);
        }
    }
}
