/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.welneto.bhabhi;

public abstract class ProfileStatsBase {}
