package com.garnenex.protection.ui

interface DeductibleDetailsView {
    fun setInteractor(interactor: DeductibleDetailsInteractor)
}

/** The deductibles page only shows what it is handed; it has no actions. */
interface DeductibleDetailsInteractor

class DeductibleDetailsInteractorImpl : DeductibleDetailsInteractor
