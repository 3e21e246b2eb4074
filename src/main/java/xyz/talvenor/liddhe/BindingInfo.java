package xyz.talvenor.liddhe;

import androidx.databinding.BindingBuildInfo;

/**
 * Marker class carrying the data binding build info.
 */
@BindingBuildInfo
public class BindingInfo {
}
