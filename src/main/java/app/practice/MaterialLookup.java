/*
 * Looks up a MaterialDetail by id in the shared MaterialListViewModel.detailCache.
 */
package app.practice;

import club.dorvevex.linva.data.model.MaterialDetail;

public final class MaterialLookup {
    public static MaterialDetail findMaterialDetail(long id) {
        return MaterialListViewModel.detailCache.get(id);
    }
}
