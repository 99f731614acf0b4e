package app.practice

import club.dorvevex.linva.data.model.MaterialDetail

/** The dictation screen's name for the material list view model. */
typealias MaterialRepository = MaterialListViewModel

suspend fun MaterialListViewModel.getDetail(id: Long): MaterialDetail? = loadDetail(id)
