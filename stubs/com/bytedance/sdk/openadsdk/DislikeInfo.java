// Stand-in for the Pangle/CSJ ad SDK (not served, not rebuilt): the "not interested" choices offered for an ad.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class DislikeInfo {
    private final List<FilterWord> filterWords;
    private final PersonalizationPrompt personalizationPrompt;

    public DislikeInfo(List<FilterWord> filterWords, PersonalizationPrompt personalizationPrompt) {
        this.filterWords = filterWords;
        this.personalizationPrompt = personalizationPrompt;
    }

    public List<FilterWord> getFilterWords() { return filterWords; }
    public PersonalizationPrompt getPersonalizationPrompt() { return personalizationPrompt; }
}
