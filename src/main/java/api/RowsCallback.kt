package api

import android.content.Context
import android.widget.Toast
import adapter.MessageUtils
import com.appx.core.model.ListResponse
import com.wda.learning.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.function.Consumer

/** Hands on the items of a list from the server; an error or no network shows something_went_wrong_. */
class RowsCallback<T>(private val context: Context, private val rows: Consumer<List<T>>) : Callback<ListResponse<T>> {
    /**
     * Any non-2xx answer goes to onFailure with a null throwable. A successful answer needs a
     * body, or !! throws.
     */
    override fun onResponse(call: Call<ListResponse<T>>, response: Response<ListResponse<T>>) =
        if (response.isSuccessful) rows.accept(response.body()!!.data) else onFailure(call, null)

    /**
     * throwable is null when this is called from onResponse; the message is the same either way.
     */
    override fun onFailure(call: Call<ListResponse<T>>, throwable: Throwable?) =
        MessageUtils.showMessage(context, R.string.something_went_wrong_, context, Toast.LENGTH_SHORT)
}
