package app.login2

// overrideEnabled 打开时，isMainland2 直接返回 overrideValue
object AppFlags {
    var overrideEnabled = false
    var overrideValue = true
}
