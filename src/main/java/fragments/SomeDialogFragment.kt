/*
 * A fragment whose view is just fragment_some_dialog, inflated from the constructor's layout id.
 */
package fragments

import androidx.fragment.app.Fragment
import com.brarerio.animals.ringtone.R

class SomeDialogFragment : Fragment(R.layout.fragment_some_dialog)
