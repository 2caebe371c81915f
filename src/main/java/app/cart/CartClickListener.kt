/*
 * Builds and drives the course payment bottom sheet opened from the cart screen. Case 0 saves the
 * upsell items to preferences, inflates a new binding and dialog onto the activity, fills in
 * course details and price, and gives the sheet's views new instances of this same listener with
 * ids 1 to 4. Those ids read the cartActivity.paymentDialog and paymentBinding fields that case 0
 * set, so they can run only after it. Cases 1 and 2 close the sheet and start either a direct
 * purchase call or a checkout. Case 3 shows the coupon entry, and every other id, including the
 * wallet row's 4, applies the typed coupon. Every branch that reads the order casts
 * orderModel.item to CourseModel.
 */
package app.cart

import android.view.View
import android.widget.Toast
import app.common.CommonUtils
import app.data.PaymentCallback
import app.databinding.ScrollBinding
import com.appx.core.activity.CartActivity
import com.appx.core.model.CourseModel
import com.appx.core.model.DiscountRequestModel
import com.appx.core.model.PaymentDetailsModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.wda.learning.R

/**
 * Click handler for the cart screen and its payment bottom sheet; [caseId] selects the action.
 */
class CartClickListener(private val cartActivity: CartActivity, private val caseId: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(caseId) {
            0-> {
                // The upsell list is stored as Gson JSON under "COURSE_UPSELL_ITEMS". apply()
                // writes in the background, so this call returns before the write finishes.
                cartActivity.shareReferenceManager.edit().putString("COURSE_UPSELL_ITEMS", Gson().toJson(cartActivity.upsellItems)).apply()
                // Each click replaces the activity's binding and dialog with new ones. The
                // listeners attached below therefore always belong to the sheet that is being
                // shown.
                cartActivity.paymentBinding = ScrollBinding.inflate(cartActivity.layoutInflater)
                cartActivity.paymentDialog = BottomSheetDialog(cartActivity, 0)
                cartActivity.paymentDialog.setContentView(cartActivity.paymentBinding.getRoot())
                cartActivity.paymentDialog.setCanceledOnTouchOutside(true)
                // The EMI row is shown only when the price text contains "EMI - ". For example,
                // "EMI - 1500" shows it and "1500" hides it. Case 2 removes the same prefix before
                // it computes the amount.
                if ((cartActivity.orderModel.item as CourseModel).price.contains("EMI - ")) {
                    cartActivity.paymentBinding.emiLayout.visibility = View.VISIBLE
                } else {
                    cartActivity.paymentBinding.emiLayout.visibility = View.GONE
                }

                cartActivity.paymentBinding.detailsLayout.visibility = View.VISIBLE

                val viewModel = cartActivity.paymentViewModel
                // The details row gets the course's price kicker, thumbnail and name, plus the
                // total from the activity's amountToPay().
                CommonUtils.bindPaymentDetails(
                    cartActivity.paymentBinding,
                    PaymentDetailsModel(
                        (cartActivity.orderModel.item as CourseModel).priceKicker,
                        (cartActivity.orderModel.item as CourseModel).courseThumbnail
                    ),
                    (cartActivity.orderModel.item as CourseModel).courseName,
                    cartActivity.amountToPay()
                )
                // Each child view gets its own listener that carries an action id: details starts
                // the direct purchase (1) and EMI starts the checkout (2).
                cartActivity.paymentBinding.detailsLayout.setOnClickListener(
                    CartClickListener(
                        cartActivity,
                        1
                    )
                )
                cartActivity.paymentBinding.emiLayout.setOnClickListener(
                    CartClickListener(
                        cartActivity,
                        2
                    )
                )

                // For logged-in users the coupon message, input and applied state are cleared, so
                // a reopened sheet does not show an old coupon. Guests never see the coupon
                // toggle.
                if (viewModel.isLoggedIn()) {
                    cartActivity.paymentBinding.couponMessage.text = ""
                    cartActivity.paymentBinding.couponInput.setText("")
                    cartActivity.paymentBinding.couponAppliedLayout.visibility = View.GONE
                    cartActivity.paymentBinding.couponToggle.visibility = View.VISIBLE
                } else {
                    cartActivity.paymentBinding.couponToggle.visibility = View.GONE
                }
                cartActivity.paymentBinding.couponToggle.setOnClickListener(
                    CartClickListener(
                        cartActivity,
                        3
                    )
                )
                // No branch matches id 4, so a wallet tap runs the else branch and applies the
                // coupon.
                cartActivity.paymentBinding.walletLayout.setOnClickListener(
                    CartClickListener(
                        cartActivity,
                        4
                    )
                )

                // The check keeps show() from being called on a dialog that is already visible.
                if (!cartActivity.paymentDialog.isShowing) {
                    cartActivity.paymentDialog.show()
                }
            }
            1-> {
                cartActivity.paymentDialog.dismiss()

                val viewModel = cartActivity.viewModel
                val orderModel = cartActivity.orderModel

                // The purchase is requested only when isReady() holds. Otherwise the click just
                // closes the sheet.
                if (viewModel.isReady()) {
                    // userId goes through toInt(), so it must be a numeric string. If no price
                    // plan is stored, the plan id defaults to "-1". The response is handled by
                    // PaymentCallback in mode 0.
                    viewModel.courseApi.purchaseCourse(
                        viewModel.loginManager.userId.toInt(),
                        orderModel.itemId,
                        orderModel.transactionId,
                        orderModel.itemType,
                        (orderModel.item as CourseModel).price,
                        orderModel.isStudyMaterialSelected,
                        orderModel.isBookSelected,
                        viewModel.prefs.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1")
                    ).enqueue(PaymentCallback(viewModel, 0, cartActivity, orderModel))
                }
            }
            2-> {
                cartActivity.paymentDialog.dismiss()
                // The amount comes from the price with "EMI - " removed, passed to
                // getTransactionAmount and converted with toLong(). For example, "EMI - 1500"
                // becomes "1500" before the conversion. Whatever is in the coupon field, even
                // empty, is passed along.
                cartActivity.checkoutRepository.checkout(
                    cartActivity,
                    cartActivity.paymentViewModel.getTransactionAmount(
                        (cartActivity.orderModel.item as CourseModel).price.replace("EMI - ", "")
                    ).toLong(),
                    cartActivity.orderModel.itemType,
                    cartActivity.orderModel.itemId,
                    cartActivity.paymentBinding.couponInput.text.toString()
                )
            }
            3-> {
                // This only reveals the coupon container. Applying the coupon happens in the else
                // branch.
                cartActivity.paymentBinding.couponContainer.visibility = View.VISIBLE
            }
            else-> {
                // An empty coupon field shows the coupon_alert toast and sends no request.
                if (cartActivity.paymentBinding.couponInput.text.toString().isEmpty()) {
                    Toast.makeText(
                        cartActivity,
                        cartActivity.resources.getString(R.string.coupon_alert),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The discount request carries the typed code, an empty second field, and the
                    // item type and id as strings.
                    cartActivity.paymentViewModel.applyCoupon(
                        cartActivity, DiscountRequestModel(
                            cartActivity.paymentBinding.couponInput.text.toString(),
                            "",
                            cartActivity.orderModel.itemType.toString(),
                            cartActivity.orderModel.itemId.toString()
                        )
                    )
                }
            }
        }
    }
}
