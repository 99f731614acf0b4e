package app.membership

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.stats.RecordingFiles
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.EntitlementReply
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the entitlement, the plan pricing and the payment status for the membership screens.
 */
internal class MembershipViewModel : ViewModel() {
    private val repository = RecordingFiles.repository

    /** Latest entitlement reply; null until loaded. */
    private val _entitlementFlow = MutableStateFlow<EntitlementReply?>(null)
    val entitlement = _entitlementFlow.asStateFlow()

    val paymentPending = MutableStateFlow(false)

    private val _autoRenewPromptOpen = MutableStateFlow(false)
    val autoRenewPromptOpen = _autoRenewPromptOpen.asStateFlow()

    /** Status message of the current payment, shown inline; null when there is none. */
    private val _orderStatus = MutableStateFlow<String?>(null)
    val orderState = _orderStatus

    /** WeChat Pay plan prices by product, formatted in yuan; empty until loaded. */
    private val _plans = MutableStateFlow<Map<String, String>>(emptyMap())
    val plans = _plans.asStateFlow()

    /** True when premium, the entitlement is not loaded yet, or some quota remains. */
    fun canAccess(): Boolean {
        if (isPremium()) return true
        // Before the first reply arrives, access is granted rather than blocked.
        val e = _entitlementFlow.value ?: return true
        if (e.is_premium) return true
        // A negative remaining counts as no quota left, the same as zero.
        return maxOf(0, e.remaining) > 0
    }

    /** True once entitlement shows premium. */
    fun isPremium(): Boolean = _entitlementFlow.value?.is_premium == true

    /** Refreshes the entitlement; failures keep the previous value. */
    fun loadEntitlement() =
        viewModelScope.launch {
            val reply = runCatching { repository.request { api -> api.getEntitlement() } }.getOrNull()
            // A failed or null reply keeps the previous entitlement, so a network error does not
            // clear what was already loaded.
            if (reply != null) {
                _entitlementFlow.value = reply
            }
        }

    /** Loads the WeChat Pay plans and formats each amount (in fen) as a yuan price. */
    fun loadPlans() {
        viewModelScope.launch {
            val reply = runCatching { repository.request { api -> api.getWechatPlans() } }.getOrNull()
            if (reply != null) {
                // A product listed twice keeps its last amount, and a failed load keeps the
                // earlier map.
                _plans.value = reply.plans.associate { plan ->
                    val fen = plan.amount_fen
                    // Whole yuan drop the decimals: 1900 fen shows "¥19", while 1990 fen shows
                    // "¥19.90".
                    val display = if (fen % 100L == 0L) "¥${fen / 100}" else "¥${"%.2f".format(fen / 100.0)}"
                    plan.product to display
                }
            }
        }
    }

    /**
     * Refreshes the entitlement up to six times, 1.5 s apart, and reports in [orderState]
     * whether the membership got activated.
     */
    fun startPaymentPoll() {
        viewModelScope.launch {
            _orderStatus.value = RecordingFiles.appContext.getString(R.string.msg_pay_checking)
            repeat(6) {
                // The check below reads the entitlement once this refresh has finished.
                loadEntitlement().join()
                if (isPremium()) {
                    _orderStatus.value = RecordingFiles.appContext.getString(R.string.msg_membership_activated)
                    paymentPending.value = false
                    return@launch
                }
                // Six rounds 1.5 s apart give up after about 9 s.
                delay(1500)
            }
            // paymentPending is left unchanged when no activation was seen.
            _orderStatus.value = RecordingFiles.appContext.getString(R.string.msg_pay_incomplete)
        }
    }
}
