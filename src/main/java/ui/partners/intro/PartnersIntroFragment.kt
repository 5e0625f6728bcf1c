/*
 * Shows a two-page partner intro in a ViewPager2 with dot indicators and an action button that
 * pages forward, then finishes the intro. Cards are built in onCreate, the pager is wired in
 * onResume, and page changes keep the button label in step with the current card. Finishing reads
 * a per-user first-open flag: the first time it clears the flag and opens the inquiry screen,
 * later it pops the back stack.
 */
package ui.partners.intro

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.dialog.isFragmentDarkMode
import app.partner.PartnerInquiryFragment
import app.ui.binding.PagerIndicatorBinding
import com.google.firebase.auth.FirebaseAuth
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.ui.base.BindingFragment
import io.ixvovel.mycrafty.ui.base.BaseFragment
import partners.intro.IntroCardAdapter
import partners.intro.PartnersIntroCard

class PartnersIntroFragment : BindingFragment<PagerIndicatorBinding>(R.layout.fragment_parnters_intro) {

    /**
     * Per-user file, named with the Firebase uid; stays null if the fragment had no context in
     * onCreate.
     */
    private var preferences: SharedPreferences? = null

    private lateinit var cards: ArrayList<PartnersIntroCard>

    private val pageChangeListener: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateButtonText(position)
        }
    }

    private fun finishIntro() {
        // Defaults to true, so a user with no stored flag takes the first-open path.
        if (preferences!!.getBoolean("partner_first_open", true)) {
            preferences!!.edit()
                .putBoolean("partner_first_open", false)
                .apply()

            (parentFragment as BaseFragment).navigateToFragmentAnimated(true, PartnerInquiryFragment(), R.id.partners_container, 1, false)
        }
        else {
            parentFragmentManager.popBackStack()
        }
    }

    private fun updateButtonText(position: Int) {
        // Position indexes cards directly, so it must stay within the two cards given to the
        // adapter.
        binding!!.actionButton.setText(cards[position].btnText)
    }

    private fun setupPager() {

        // onResume runs on every return, so the adapter, callback and transformer are attached
        // only once.
        if ( binding!!.viewPager.adapter == null) {
            binding!!.viewPager.adapter = IntroCardAdapter(cards)
            binding!!.viewPager.registerOnPageChangeCallback(pageChangeListener)
            // Pull neighbouring pages towards the current one
            binding!!.viewPager.setPageTransformer { page, position ->
                val f = binding!!.viewPager.resources.getDimension(R.dimen.space_general_medium).toInt()
                // Pages shift toward the centre by three spacing units per page of offset, e.g.
                // spacing 16px and position 1 gives -48px.
                page.translationX = position * -(3 * f.toFloat()).toFloat()
            }

            binding!!.dotsIndicator.setViewPager2(binding!!.viewPager)

            (binding!!.viewPager.adapter as IntroCardAdapter).notifyDataSetChanged()
        }

        binding!!.actionButton.setOnClickListener { view: View ->
            if(activity != null) {
                if(binding!!.viewPager.currentItem == 0) {
                    binding!!.viewPager.currentItem = 1
                }
                else {
                    // Disabled before finishing so a second tap cannot navigate or pop twice.
                    binding!!.actionButton.isEnabled = false
                    finishIntro()
                }
            }
        }

        (parentFragment as BaseFragment).showMessageResource(if(parentFragmentManager.backStackEntryCount == 0) 0 else R.drawable.ic_close_colored, R.string.partners_intro_title1)
        // Labels the button for the current page right away rather than waiting for a page change.
        updateButtonText(binding!!.viewPager.currentItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needed for onOptionsItemSelected to receive the home button press.
        setHasOptionsMenu(true)
        preferences = context?.getSharedPreferences("partner_pref_"+ FirebaseAuth.getInstance().uid, Context.MODE_PRIVATE)

        cards = ArrayList()
        cards.add(
            PartnersIntroCard(
                R.string.partners_intro_old_header,
                R.string.partners_intro_old_content1,
                R.string.partners_intro_old_content2,
                R.string.partners_intro_old_btn,
                if(this.isFragmentDarkMode()) R.drawable.partners_intro_old_light else R.drawable.partners_intro_old_dark,
                R.drawable.ic_cancel_rounded_small
            )
        )
        cards.add(
            PartnersIntroCard(
                R.string.partners_intro_new_header,
                R.string.partners_intro_new_content1,
                R.string.partners_intro_new_content2,
                if(parentFragmentManager.backStackEntryCount == 0) R.string.partners_intro_new_btn else R.string.partners_intro_continue_btn,
                if(this.isFragmentDarkMode()) R.drawable.partners_intro_new_light else R.drawable.partners_intro_new_dark,
                R.drawable.ic_check_rounded_small
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishIntro()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        setupPager()
    }

}
