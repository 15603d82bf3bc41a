package app.util.sentinel

/**
 * A one-shot side effect that a screen's view model sends and its fragment handles once
 * (BaseViewModel.sendEffect, BaseFragmentV2.onEffect).
 */
interface RouteListAction
