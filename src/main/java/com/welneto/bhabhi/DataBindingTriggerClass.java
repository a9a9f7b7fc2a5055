package com.welneto.bhabhi;

import androidx.databinding.BindingBuildInfo;

/**
 * Marker class carrying the data binding build annotation.
 */
@BindingBuildInfo
public class DataBindingTriggerClass { }
