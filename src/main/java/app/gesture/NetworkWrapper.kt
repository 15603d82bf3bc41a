package app.gesture

/**
 * Обертка для сетевого клиента
 */
class NetworkWrapper
    (   val network: NetworkClient
    )
