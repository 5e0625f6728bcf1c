package annotation.inspector;

import settings.MergeMode;

/**
 * Configuration properties specific for overlaying annotations
 */
public interface AggregationConfiguration extends BaseConfiguration {

    /**
     * @return Strategy to use for overlaying/merging annotations.
     * @see MergeMode
     */
    MergeMode getAnnotationAggregationStrategy();
}
