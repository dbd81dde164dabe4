package com.ixderen.module.lib.base;

/**
 * Marker type for the presenters of the MVP screens. Each screen's contract interface declares
 * its own attachView/start methods.
 */
public interface BasePresenter {
}
