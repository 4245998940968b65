package com.example.light_year.persenter.me;

import com.example.light_year.interfaces.IPresenter;

/**
 * The presenter of the mine tab. The tab reads its state from the stored session itself, so the
 * presenter holds nothing yet.
 */
public class MinePersenter implements IPresenter {
}
