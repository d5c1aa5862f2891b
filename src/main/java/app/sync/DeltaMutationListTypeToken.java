/*
 * Records List<? extends DeltaMutationDto> as its superclass type argument for runtime reflection.
 */
package app.sync;

import com.example.spotifyclone.network.DeltaMutationDto;

import java.util.List;

public final class DeltaMutationListTypeToken extends i7.a_2<List<? extends DeltaMutationDto>> {
    public DeltaMutationListTypeToken() {
    }
}
