package binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.apowergreen.R
import model.LoginTypeItem

/** Draws one social login icon and reports taps on it. */
class LoginTypeBinder(private val onClick: OnLoginTypeClick) {
    interface OnLoginTypeClick {
        fun onClick(t: LoginTypeItem, view: View)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun create(parent: ViewGroup) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.wxaccount_item_login_type, parent, false))

    fun bind(holder: Holder, item: LoginTypeItem) {
        val icon = holder.itemView.findViewById<ImageView>(R.id.iv_login_type)!!
        icon.setImageResource(
            when (item.type()) {
                LoginTypeItem.FACEBOOK -> R.drawable.wxaccount_ic_facebook
                LoginTypeItem.GOOGLE -> R.drawable.wxaccount_ic_google
                else -> R.drawable.wxaccount_ic_twitter
            }
        )
        icon.contentDescription = item.type()
        holder.itemView.setOnClickListener { onClick.onClick(item, it) }
    }
}
