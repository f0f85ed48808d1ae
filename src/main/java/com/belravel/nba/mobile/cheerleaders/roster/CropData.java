package com.belravel.nba.mobile.cheerleaders.roster;

import java.io.Serializable;

/**
 * How a cheerleader photo is cropped into its thumbnail. The calendar screens only hold a field of
 * this type (none is set), so it carries no values here.
 */
public class CropData implements Serializable {
}
