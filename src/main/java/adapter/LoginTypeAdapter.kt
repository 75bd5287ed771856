package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binder.LoginTypeBinder
import model.LoginTypeItem

/** The social login row: items of one class, drawn by the binder registered for it. */
class LoginTypeAdapter : RecyclerView.Adapter<LoginTypeBinder.Holder>() {
    private var binder: LoginTypeBinder? = null
    private var items: List<LoginTypeItem> = emptyList()

    fun register(clazz: Class<LoginTypeItem>, binder: LoginTypeBinder) {
        this.binder = binder
    }

    fun setItems(items: List<LoginTypeItem>) {
        this.items = items
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = binder!!.create(parent)

    override fun onBindViewHolder(holder: LoginTypeBinder.Holder, position: Int) {
        binder!!.bind(holder, items[position])
    }
}
