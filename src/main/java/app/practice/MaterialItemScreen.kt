/*
 * Shows the detail of material [id] by handing everything to showMaterialDetail.
 */
package app.practice

import androidx.compose.runtime.Composable

/** The "reading/{id}" screen. */
@Composable
fun MaterialItemScreen(id: Long, vm: MaterialListViewModel, onBack: () -> Unit) {
    showMaterialDetail(id, vm, onBack)
}
