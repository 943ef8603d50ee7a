package com.mirifen.app.data;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * A car quote the user has looked at, stored in the local database with the fields of a collected
 * one.
 */
@Table(name = "Record")
public class Record extends FavoriteCarBaoJia {
}
