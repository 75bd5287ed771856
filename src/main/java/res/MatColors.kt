package res

import com.pelnemex.library_mat_edit.R

/** Colour resources of the template editor's control layer (WXMatControlView). */
object MatColors {
    val primary = R.color.mat_edit_primary
    val fill = R.color.mat_edit_fill
}
