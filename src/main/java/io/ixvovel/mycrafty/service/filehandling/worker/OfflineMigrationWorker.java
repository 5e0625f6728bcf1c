/*
 * Moves offline project ids from an older JSON string set in default shared preferences into
 * OfflineProjectStore. When the preference exists, each id is added to the store and the key is
 * then removed, so later runs find nothing and just report success.
 */
package io.ixvovel.mycrafty.service.filehandling.worker;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import de.mycrafty.mycrafty.R;

import java.lang.reflect.Type;
import java.util.Set;

import app.offline.OfflineProjectStore;

import com.google.gson.reflect.TypeToken;

public class OfflineMigrationWorker extends Worker {

    private final OfflineProjectStore offlineProjectStore;

    public OfflineMigrationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        offlineProjectStore = OfflineProjectStore.obtainInstance(context);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Convert "old" offline projects into new structure
        Type retType = TypeToken.getParameterized(Set.class, String.class).getType();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String settingKey = getApplicationContext().getString(R.string.preference_auto_json);

        String projectIdsJson = sharedPreferences.getString(settingKey, null);
        if (projectIdsJson != null) {
            // Malformed JSON throws here before anything is added. The worker then fails and the
            // key stays in place.
            Set<String> oldValues = new Gson().fromJson(projectIdsJson, retType);
            for (String projectId : oldValues) {
                offlineProjectStore.addOfflineProject(projectId, true);
            }

            // The key is removed only after every id has been added, so an exception during the
            // loop leaves it for the next run. apply writes the change in the background.
            sharedPreferences
                    .edit()
                    .remove(settingKey)
                    .apply();
        }
        return Result.success();
    }

}
