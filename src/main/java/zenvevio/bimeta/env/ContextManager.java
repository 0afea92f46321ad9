package zenvevio.bimeta.env;

import javax.servlet.ServletContext;

/**
 * Holds the web root path. The first getInstance call given a path or ServletContext fixes the
 * instance for the process.
 */
public class ContextManager
{
   private static ContextManager instance;
   private String path;

   /**
   *   내부적으로 설정하는 함수
   */
   public ContextManager(String realpath) {
      init(realpath);
   }
   
   /**
   *   내부적으로 설정하는 함수
   */
   public ContextManager(ServletContext sc) {
      init(sc);
   }
   
   /**
   *   웹 어플리케이션 초기기동시 실행함수
   */
   public synchronized static ContextManager getInstance(ServletContext sc) {
      // Once an instance exists, later arguments are ignored.
      if(instance==null) instance=new ContextManager(sc);
      return instance;
   }

   /**
   *   웹 어플리케이션 초기기동시 실행함수
   */
   public synchronized static ContextManager getInstance(String realpath) {
      if(instance==null) instance=new ContextManager(realpath);
      return instance;
   }   
   
   /**
   *   웹 어플리케이션 초기기동 이후에 ContextManager에 접근하고자 할때 실행함수
   */
   public synchronized static ContextManager getInstance() throws Exception {
      // Throws until one of the initializing overloads has run; the dictionaries and
      // clsSharedPropertyMgr catch this.
      if(instance==null) throw new Exception();
      return instance;
   }

   /**
   *   내부적으로 설정하는 함수(Private)
   */   
   private void init(ServletContext sc){
      // The stored path is the real path of /WEB-INF, not of the application root.
      setWebRootPath(sc.getRealPath("/WEB-INF"));
   }
   
   /**
   *   내부적으로 설정하는 함수(Private)
   */   
   private void init(String realpath) {
      setWebRootPath(realpath);
   }

   /**
   *   Web Root의 물리적 경로를 Return
   */   
   public String getWebRootPath() {
      return path;
   }
   
   /**
   *   Web Root의 물리적 경로를 설정하는 함수
   */   
   public void setWebRootPath(String realpath) {
      path = realpath;
   }
}
