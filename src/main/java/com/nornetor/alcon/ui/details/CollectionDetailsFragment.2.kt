package com.nornetor.alcon.ui.details

/**
 * File-private bundle key, so it coexists with DetailsFragment's ARG_PARAM.
 */
private const val ARG_PARAM = "collectionItem"
