package config

import android.content.Context
import api.ApiClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonParser
import utils.AppUtils
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/*
 * Stand-in for Firebase Remote Config (not served here): the values come from the stub server's "remote-config" and
 * are kept in the app's storage until the minimum fetch interval (seconds) has passed. Work runs on its executor.
 */

class RemoteConfig {
    val executor = Executors.newSingleThreadExecutor()
    var minimumFetchInterval = 43200L
    private val storage get() = AppUtils.context.getSharedPreferences("remote_config", Context.MODE_PRIVATE)

    // True when new values were fetched, false when the stored ones are still fresh.
    fun fetchAndActivate(): Task<Boolean> = Tasks.call(executor) {
        val now = System.currentTimeMillis()
        if (storage.contains("values") && now - storage.getLong("fetched", 0) < minimumFetchInterval * 1000) {
            return@call false
        }
        val response = ApiClient.getInstance().api.remoteConfig.execute()
        if (!response.isSuccessful) throw IOException("Remote config fetch failed: HTTP " + response.code())
        storage.edit().putString("values", response.body()!!.get("data").toString()).putLong("fetched", now).commit()
        true
    }

    fun getBoolean(key: String): Boolean {
        val values = JsonParser.parseString(storage.getString("values", "{}")).asJsonObject
        // A value such as "1" or "yes" gives false here; Firebase reads those as true.
        return values.has(key) && values.get(key).asBoolean
    }

    companion object {
        private val instance = RemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}

class RemoteConfigSettings(builder: Builder) {
    val minimumFetchInterval = builder.minimumFetchInterval

    class Builder {
        var minimumFetchInterval = 43200L

        fun setMinimumFetchInterval(seconds: Long) = apply { minimumFetchInterval = seconds }
    }
}

class ApplySettingsCallable(private val remoteConfig: RemoteConfig, private val settings: RemoteConfigSettings) :
    Callable<Unit> {
    override fun call() {
        remoteConfig.minimumFetchInterval = settings.minimumFetchInterval
    }
}
