/*
 * Records List<? extends DeletedItemDto> as its superclass type argument for runtime reflection.
 */
package app.sync;

import com.example.spotifyclone.network.DeletedItemDto;

import java.util.List;

public final class DeletedItemListTypeToken extends i7.a_2<List<? extends DeletedItemDto>> {
    public DeletedItemListTypeToken() {
    }
}
