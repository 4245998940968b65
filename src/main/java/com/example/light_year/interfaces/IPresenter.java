package com.example.light_year.interfaces;

/**
 * The presenter of a screen.
 */
public interface IPresenter {
}
