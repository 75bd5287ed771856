package com.pelnemex.apowergreen.bean

/**
 * Three sources, each labelled by its own comment.
 */
enum class MatSource {
    MyMaterial,//我的素材
    MaterialLib,//素材库
    LocalMaterial//本地素材
}
