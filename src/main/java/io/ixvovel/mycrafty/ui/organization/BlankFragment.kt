/*
 * Fragment that only shows the fragment_blank layout through the generic binding base.
 */
package io.ixvovel.mycrafty.ui.organization

import app.ui.binding.BaseBinding
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.ui.base.BindingFragment

class BlankFragment : BindingFragment<BaseBinding>(R.layout.fragment_blank)
