package unnamed

internal class ValueEmitter(val owner: ChannelOwner, val variant: Int) : Emitter {
   /**
    * This suspends while the channel cannot accept the value; variant is not read here.
    */
   override suspend fun emit(value: Any?) {
      // Null values travel through the channel as a marker object.
      owner.channel.send(if (value != null) value else NULL_VALUE)
   }
}
