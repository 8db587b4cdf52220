package com.selbeto.EXC.Entities;

/**
 * Type of OpInfo's "CurrencyID". The app always sends it as null, so it has no fields.
 */
public class CurrencyID {
}
