/*
 * Groups a list of MyMaterial entries under one category id and name.
 */
package com.pelnemex.apowergreen.bean

import com.pelnemex.apowergreen.database.bean.MyMaterial

data class MyMaterialWithCateBean(var category_id: String, var category_name: String, var content:List<MyMaterial>)
