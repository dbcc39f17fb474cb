package ir.evsavan.app.all.travel.Tp_Models;

import ir.evsavan.app.Models.Locality;

/**
 * A destination city of a package day: an id and a title, as every Locality.
 */
public class Tp_ModelSharMaghsad extends Locality {
}
