/*
 * Holds the settings for one editable element whose type string defaults to text: its page
 * position, size limits, rotation, fonts, styling flags, gradient and text colour, stroke and
 * shadow lists, spacing, alignment and wrapping. It is a plain data holder with no logic. Every
 * field is mutable and has a default, so a bare constructor call yields white, regular,
 * left-aligned text of size 12 with no gradient, stroke or shadow.
 */
package com.pelnemex.library_mat_edit.bean

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

/**
 * As a data class, equals, hashCode and copy cover every constructor field. Copy is shallow, so
 * the gradient, stroke and shadow lists stay shared between a copy and its source, and changing
 * one list changes both.
 */
data class WXMatConfig(
    //text, img
    var type: String? = "text",
    //样式，固定字段
    var text: String? = "",
    //文案，自定义字段
    var defaultText: String? = "",
    //图片地址
    var img: String? = "",
    //页面位置，X坐标
    var positionX: Int = 0,
    //页面位置，Y坐标
    var positionY: Int = 0,
    //预设最大宽度
    var maxWidth: Float = 0f,
    //预设最大高度
    var maxHeight: Float = 0f,
    //旋转角度
    var rotation: Float? = 0f,
    //中文字体
    var fontZh: Typeface = Typeface.DEFAULT,
    //英文字体
    var fontEn: Typeface = Typeface.DEFAULT,
    //字号
    var fontSize: Float = 12F,
    //字重
    var fontWeight: FontWeight? = FontWeight.Regular,
    //是否粗体
    var isBold: Boolean = false,
    //是否斜体
    var isItalic: Boolean = false,
    //是否删除线
    var deleteLine: Boolean? = false,
    //是否下划线
    var underLine: Boolean? = false,
    //渐变颜色
    var gradient: MutableList<WXMatGradient>? = null,
    //文本颜色
    var textColor: Int = Color.WHITE,
    //描边颜色和大小
    var strokeList: MutableList<WXMatStrokeConfig>? = null,
    //阴影大小
    var shadowList: MutableList<WXMatShadowConfig>? = null,
    //字间距，Android使用的是像素单位，需要由此数据换算的字间距
    var letterSpace: Float = 0f,
    //行间距，Android使用的是像素单位，需要由此数据换算的行间距
    var lineHeight: Float = 0f,
    //对齐方式
    var textAlign: Paint.Align? = Paint.Align.LEFT,
    //路径缩放
    var scale: Float = 1f,
    //每列最多多少个字
    var maxEms: Int = 1,
    //个数超过，是否自动换行
    var needAutoChangeLine: Boolean = true
) {
    // needAutoChangeLine is not part of the string form
    override fun toString(): String {
        // Equality still compares needAutoChangeLine, so two configs that print the same text can
        // be unequal.
        return "WXMatConfig(type=$type, text=$text, defaultText=$defaultText, img=$img" +
                ", positionX=$positionX, positionY=$positionY, maxWidth=$maxWidth, maxHeight=" +
                "$maxHeight, rotation=$rotation, fontZh=$fontZh, fontEn=$fontEn, fontSize=" +
                "$fontSize, fontWeight=$fontWeight, isBold=$isBold, isItalic=$isItalic" +
                ", deleteLine=$deleteLine, underLine=$underLine, gradient=$gradient, textColor=" +
                "$textColor, strokeList=$strokeList, shadowList=$shadowList, letterSpace=" +
                "$letterSpace, lineHeight=$lineHeight, textAlign=$textAlign, scale=$scale" +
                ", maxEms=$maxEms)"
    }
}
