package js100.midetec.co.th.js100.Util

object StringExtension{
    fun String?.toHttpsUrl(): String? {
        // Any string already containing "https" is returned unchanged; otherwise every "http" is
        // replaced.
        if(this != null && !this.contains("https")){
           return  this?.replace("http","https")
        }else{
          return this
        }
    }
}
