/*
 * Defines a public class with no fields or methods, only the default constructor.
 */
package com.lanmefen.fcc.model.live_stats.cell_data;

public class ResultCellDataHelper {

}
