package com.dratalor.accountui.ui.activity

import android.widget.ArrayAdapter
import app.event.ModelObservable
import app.login.CountryCodeHelper
import com.dratalor.accountui.databinding.WxaccountActivityAccountCountryAreaBinding

/**
 * Country picker: the chosen country becomes CountryCodeHelper's current one and is published to
 * the open account forms. Extra "default_key" (dial code or region) marks the current choice.
 */
class AccountCountryAreaActivity : BaseAccountActivity<WxaccountActivityAccountCountryAreaBinding>() {

    override fun initViewModel() {}

    override fun initView() {
        viewBinding.ivClose.setOnClickListener { finish() }
        val countries = CountryCodeHelper.countries
        viewBinding.lvCountry.adapter = ArrayAdapter(
            this, android.R.layout.simple_list_item_single_choice,
            countries.map { "${it.name}  ${it.dialCode}" }
        )
        val key = intent.getStringExtra(EXTRA_DEFAULT_KEY) ?: intent.getCharSequenceExtra(EXTRA_DEFAULT_KEY)?.toString()
        val checked = countries.indexOfFirst { it.code == key || it.dialCode == key }
        if (checked >= 0) viewBinding.lvCountry.setItemChecked(checked, true)
        viewBinding.lvCountry.setOnItemClickListener { _, _, position, _ ->
            val model = countries[position]
            CountryCodeHelper.select(model)
            ModelObservable.publish(model)
            finish()
        }
    }

    override fun initData() {}

    companion object {
        const val EXTRA_DEFAULT_KEY = "default_key"
    }
}
