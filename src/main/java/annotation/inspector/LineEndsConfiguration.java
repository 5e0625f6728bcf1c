package annotation.inspector;

import java.util.List;

import androidx.core.util.Pair;
import com.pspdfkit.annotations.LineEndType;

/**
 * Configuration of properties related to setting line ends.
 */
public interface LineEndsConfiguration extends BaseConfiguration {

    /**
     * @return Default line end configuration defining start and end line ends that are initially used.
     */
    Pair<LineEndType, LineEndType> getDefaultLineEnds();

    /**
     * @return Available line ends offered in the UI.
     */
    List<LineEndType> getAvailableLineEnds();

    /**
     * Builder for {@link LineEndsConfiguration}.
     *
     * @param <T> Concrete type of sub-builder extending this interface.
     */
    interface LineEndsBuilder<T> extends BaseBuilder<T> {

        /**
         * Sets default line end configuration defining start and end line ends that are initially used.
         *
         * @param defaultLineEnds Default line ends used.
         */
        T setDefaultLineEnds(Pair<LineEndType, LineEndType> defaultLineEnds);
    }
}
