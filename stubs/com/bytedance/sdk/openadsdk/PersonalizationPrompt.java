// Stand-in for the Pangle/CSJ ad SDK (not served, not rebuilt): personalised-ads prompt; carries nothing here.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
