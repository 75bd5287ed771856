package app.login

import java.util.Locale

/**
 * Countries offered by the country picker and the one currently chosen (default: the device's
 * country, else China).
 */
object CountryCodeHelper {
    /**
     * [code]/[countryAbbr]: ISO region ("CN"); [countryCode]/[dialCode]: dial prefix ("+86");
     * [name]/[areaName]: display name.
     */
    class AccountModel(val code: String, val dialCode: String) {
        val countryAbbr: String get() = code
        val countryCode: String get() = dialCode
        val name: String get() = Locale("", code).displayCountry
        val areaName: String get() = name
    }

    val countries: List<AccountModel> = listOf(
        "CN" to "+86", "HK" to "+852", "MO" to "+853", "TW" to "+886", "US" to "+1", "CA" to "+1",
        "GB" to "+44", "DE" to "+49", "FR" to "+33", "IT" to "+39", "ES" to "+34", "JP" to "+81",
        "KR" to "+82", "SG" to "+65", "MY" to "+60", "IN" to "+91", "AU" to "+61", "BR" to "+55",
        "RU" to "+7"
    ).map { AccountModel(it.first, it.second) }

    private var current: AccountModel = countries.firstOrNull { it.code == Locale.getDefault().country } ?: countries[0]

    /** Dial prefix of the last chosen country. */
    val lastPhoneCode: String get() = current.dialCode

    fun select(model: AccountModel) {
        current = model
    }

    fun getCurrentCountry() = current
    fun getLastCountry() = current
    fun getCountryInfo() = current
    fun getCountryCode() = current.dialCode
    fun getDialCode() = current.dialCode
    fun getDefaultCountryCode() = current.dialCode
    fun getDefaultKey() = current.code
}
