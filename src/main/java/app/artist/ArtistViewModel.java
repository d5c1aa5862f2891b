/*
 * Holds the state behind an artist list: a search query, the shown artists, a filter and a loading
 * flag. Each of these is a writable state holder paired with a flow holder built over it, and the
 * artists state starts from a fixed static list. pickPicture picks an image URL from fetched
 * artist data, and setLoading is the single writer of the loading flag shown here.
 */
package app.artist;

import app.viewmodel.ProfileSetupAdapter;

import kotlinx.coroutines.CoroutineScope;

import collections.ArrayUtils;
import collections.ArrayUtils2;
import collections.EmptyCollection;

import com.example.spotifyclone.model.Artist;
import com.example.spotifyclone.network.DeezerArtistData;

import text.StringChecks;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.List;

import flow.FlowHolder;
import flow.ChannelUtils;
import flow.MutableStateHolder;

public final class ArtistViewModel {
   /**
    * Built once in the static initializer and shared across instances. Every ArtistViewModel seeds
    * its artists state with this same list object, so the list is what callers see before any
    * other value is written.
    */
   public static final List<Artist> defaultArtists;
   public Job scope;
   public final CoroutineScope repository;
   public final ProfileSetupAdapter dataSource;
   /**
    * Each MutableStateHolder below is the writable side, and the FlowHolder that follows it is
    * built over it in the constructor. Writes to a state holder therefore show up through its
    * paired flow, so the pairs must stay matched.
    */
   public final MutableStateHolder queryState;
   public final FlowHolder queryFlow;
   public final MutableStateHolder artistsState;
   public final FlowHolder artistsFlow;
   public final MutableStateHolder filterState;
   public final FlowHolder filterFlow;
   public final MutableStateHolder loadingState;
   public final FlowHolder loadingFlow;

   static {
      ArrayUtils.asList(new String[]{"Sfera Ebbasta", "Lazza", "Geolier", "Annalisa", "Mahmood", "Elodie", "Marracash", "Ultimo",
            "Kid Yugi", "Tedua", "Tony Boy", "Capo Plaza", "Shiva", "Gu\u00e8", "Rose Villain", "Blanco",
            "Billie Eilish", "Kendrick Lamar", "Sabrina Carpenter", "Bruno Mars", "Lady Gaga", "Ariana Grande",
            "Post Malone", "Travis Scott", "The Weeknd", "Drake", "Taylor Swift", "Eminem"});
      // Starting contents of the artists state before any search. The last constructor
      // argument (fanCount) is the same for every entry.
      defaultArtists = ArrayUtils.asList(new Artist[]{
    new Artist("7371074", "Sfera Ebbasta", "https://cdn-images.dzcdn.net/images/artist/75f3017d20017de3a022b3c02293ac75/250x250-000000-80-0-0.jpg", "201236 fan", 0),
    new Artist("1288678", "Lazza", "https://cdn-images.dzcdn.net/images/artist/4f8c16c79e657f37d547017120e21732/250x250-000000-80-0-0.jpg", "94409 fan", 0),
    new Artist("48975581", "Geolier", "https://cdn-images.dzcdn.net/images/artist/797851c7f80f9e118663e460d4525b36/250x250-000000-80-0-0.jpg", "72994 fan", 0),
    new Artist("245432", "Annalisa", "https://cdn-images.dzcdn.net/images/artist/8f252bcb095a6c5aa956d5c2ce1bf214/250x250-000000-80-0-0.jpg", "119906 fan", 0),
    new Artist("4446887", "Mahmood", "https://cdn-images.dzcdn.net/images/artist/250db37d6ab4242eaa21de5fdc308ced/250x250-000000-80-0-0.jpg", "75148 fan", 0),
    new Artist("145693", "ELODIE", "https://cdn-images.dzcdn.net/images/artist/3321bb134401072d3203b8fc66a8b69a/250x250-000000-80-0-0.jpg", "67288 fan", 0),
    new Artist("75618", "Marracash", "https://cdn-images.dzcdn.net/images/artist/1e89869c0db662b53cbecd2160db2021/250x250-000000-80-0-0.jpg", "314880 fan", 0),
    new Artist("1319138", "Ultimo", "https://cdn-images.dzcdn.net/images/artist/dc066fee1debf372c220a3540226d8b0/250x250-000000-80-0-0.jpg", "119538 fan", 0),
    new Artist("139795852", "Kid Yugi", "https://cdn-images.dzcdn.net/images/artist/c50aab919b3955fd6989a699fd024e04/250x250-000000-80-0-0.jpg", "14686 fan", 0),
    new Artist("10666539", "Tedua", "https://cdn-images.dzcdn.net/images/artist/59ddc7d648291539a72737cee984af39/250x250-000000-80-0-0.jpg", "66564 fan", 0),
    new Artist("3501141", "Tony Boy", "https://cdn-images.dzcdn.net/images/artist/4c4786268f4ec65aed6739b8523141b9/250x250-000000-80-0-0.jpg", "8704 fan", 0),
    new Artist("9375398", "Capo Plaza", "https://cdn-images.dzcdn.net/images/artist/7e53caad5d69e73742fbbb48533d73fe/250x250-000000-80-0-0.jpg", "116074 fan", 0),
    new Artist("2936", "Shiva", "https://cdn-images.dzcdn.net/images/artist/bbe67da019a27d5d106c809161bfe13f/250x250-000000-80-0-0.jpg", "91826 fan", 0),
    new Artist("5893334", "Guè", "https://cdn-images.dzcdn.net/images/artist/248dfd15b164cdb63d488392f6db4c78/250x250-000000-80-0-0.jpg", "48781 fan", 0),
    new Artist("10688385", "Rose Villain", "https://cdn-images.dzcdn.net/images/artist/22badaf605b38bbb9ee898046b6e386a/250x250-000000-80-0-0.jpg", "12071 fan", 0),
    new Artist("144139182", "Blanco", "https://cdn-images.dzcdn.net/images/artist/7187701aa7992fc770f66e9a5df741bf/250x250-000000-80-0-0.jpg", "48091 fan", 0),
    new Artist("9635624", "Billie Eilish", "https://cdn-images.dzcdn.net/images/artist/8eab1a9a644889aabaca1e193e05f984/250x250-000000-80-0-0.jpg", "9239507 fan", 0),
    new Artist("525046", "Kendrick Lamar", "https://cdn-images.dzcdn.net/images/artist/be0a7c550567f4af0ed202d7235b74d6/250x250-000000-80-0-0.jpg", "6162661 fan", 0),
    new Artist("1176900", "Sabrina Carpenter", "https://cdn-images.dzcdn.net/images/artist/4a9cdc7737e2a0e59b4917b47884b859/250x250-000000-80-0-0.jpg", "1806753 fan", 0),
    new Artist("429675", "Bruno Mars", "https://cdn-images.dzcdn.net/images/artist/90f0b5b11df4f87ee878f38569b5995b/250x250-000000-80-0-0.jpg", "12763164 fan", 0),
    new Artist("75491", "Lady Gaga", "https://cdn-images.dzcdn.net/images/artist/7565262f7661b0d762621a8d69ba6f49/250x250-000000-80-0-0.jpg", "9258208 fan", 0),
    new Artist("1562681", "Ariana Grande", "https://cdn-images.dzcdn.net/images/artist/721d8fab84b315502de422b8d0901509/250x250-000000-80-0-0.jpg", "13413850 fan", 0),
    new Artist("7543848", "Post Malone", "https://cdn-images.dzcdn.net/images/artist/a5a8cca44e7eab2db7d44e039bed2574/250x250-000000-80-0-0.jpg", "4196904 fan", 0),
    new Artist("4495513", "Travis Scott", "https://cdn-images.dzcdn.net/images/artist/8d8316146026d7e6ce377e314536df62/250x250-000000-80-0-0.jpg", "3133463 fan", 0),
    new Artist("4050205", "The Weeknd", "https://cdn-images.dzcdn.net/images/artist/581693b4724a7fcfa754455101e13a44/250x250-000000-80-0-0.jpg", "14658039 fan", 0),
    new Artist("246791", "Drake", "https://cdn-images.dzcdn.net/images/artist/eb0ed5b21d1ea5af021fc074ded0e91f/250x250-000000-80-0-0.jpg", "24071467 fan", 0),
    new Artist("12246", "Taylor Swift", "https://cdn-images.dzcdn.net/images/artist/e528e270424103b527f8a27ac625563b/250x250-000000-80-0-0.jpg", "12708389 fan", 0),
    new Artist("13", "Eminem", "https://cdn-images.dzcdn.net/images/artist/0f30bbd33a680030054af004d698d6ac/250x250-000000-80-0-0.jpg", "19093087 fan", 0)
 });
   }

   // Returns the first usable picture URL, from the largest size down; null if none
   public static final String pickPicture(ArtistViewModel viewModel, DeezerArtistData data) {
      // With no data there is nothing to pick from, so null is returned before any candidate list
      // is built.
      if (data == null) {
         return null;
      }
      // The order of this array sets the preference: extra large, big, medium, then the base
      // picture. The first entry that passes the checks wins. For example, if the extra large URL
      // is null and the big one is valid, the big one is returned and the rest are never examined.
      ArrayList candidates = ArrayUtils2.toArrayList(new String[]{data.getPicture_xl(), data.getPicture_big(), data.getPicture_medium(), data.getPicture()});
      // The size is always four here, one slot per picture field, whatever their values; null
      // entries still take up a slot.
      int size = candidates.size();
      int index = 0;
      // The index is advanced before the checks, so a rejected entry just falls through to the
      // next pass. Returning early stops the scan at the first acceptable URL.
      while (index < size) {
         String url = (String) candidates.get(index);
         index++;
         // Skip blank URLs, placeholder images and URLs without an artist id
         if (url != null && !StringChecks.isBlank(url) && !StringChecks.contains(url, "d41d8cd98f00b204e9800998ecf8427e", true)
               && !StringChecks.contains(url, "/artist//", false)) {
            // An accepted URL is non-null and not blank, does not contain the marker string, and
            // has no empty segment after /artist/.
            return url;
         }
      }
      // Reached when all four candidates were rejected, so callers must handle a null result as
      // well as the null-data case.
      return null;
   }

   /**
    * Initial values: the query is null rather than an empty string, the artists are
    * defaultArtists, the filter is the shared empty collection and loading is false. The flow
    * holders are created only after their state holders exist, since each one wraps the holder
    * assigned just before it.
    */
   public ArtistViewModel(CoroutineScope repository, ProfileSetupAdapter dataSource) {
      this.repository = repository;
      this.dataSource = dataSource;
      // A null query is the starting state, distinct from any search text, so readers of queryFlow
      // should expect null before the first search.
      this.queryState = ChannelUtils.stateOf(null);
      this.queryFlow = new FlowHolder(this.queryState);
      this.artistsState = ChannelUtils.stateOf(defaultArtists);
      this.artistsFlow = new FlowHolder(this.artistsState);
      this.filterState = ChannelUtils.stateOf(EmptyCollection.INSTANCE);
      this.filterFlow = new FlowHolder(this.filterState);
      this.loadingState = ChannelUtils.stateOf(Boolean.FALSE);
      this.loadingFlow = new FlowHolder(this.loadingState);
   }

   /**
    * The flag is boxed and written into loadingState, and observers of loadingFlow see the new
    * value. No other method shown here writes this state.
    */
   public final void setLoading(boolean loading) {
      Boolean value = loading;
      this.loadingState.update(null, value);
   }
}
