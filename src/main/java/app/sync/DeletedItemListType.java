/*
 * Empty i7.a_2 subclass whose superclass signature records the type List of DeletedItemDto.
 */
package app.sync;

import com.example.spotifyclone.network.DeletedItemDto;

import java.util.List;

public final class DeletedItemListType extends i7.a_2<List<? extends DeletedItemDto>> {
}
