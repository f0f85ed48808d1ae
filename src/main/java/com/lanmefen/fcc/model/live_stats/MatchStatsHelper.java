/*
 * Declares a public class with no members beyond its implicit no-argument constructor.
 */
package com.lanmefen.fcc.model.live_stats;

public class MatchStatsHelper{

}
